/*
 * Holds a gift's id and title, the item type printed from the history list.
 */
package pro.prilenor.freegifts.data;

public class GiftDto {
    public Long id;
    public String title;
}
