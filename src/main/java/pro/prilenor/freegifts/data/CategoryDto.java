/*
 * Carries one category's id and title as fields of a parsed response.
 */
package pro.prilenor.freegifts.data;

public class CategoryDto {
    public Long id;
    public String title;
}
