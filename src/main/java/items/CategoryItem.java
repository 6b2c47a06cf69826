/*
 * Plain holder of a category's id, name and image, all fixed at construction.
 */
package items;

public class CategoryItem {

    public final String cid, name, image;

    public CategoryItem(String cid, String name, String image) {
        this.cid = cid;
        this.name = name;
        this.image = image;
    }
}
