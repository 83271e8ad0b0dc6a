/*
 * Wraps a response body of the form {"data": ...}, parsing the payload into T.
 */
package pro.prilenor.freegifts.data.base;

public class Res<T> {
    public T data;
}
