/*
 * Pairs an ItemBuyGoodsEntity with an int position and can turn the goods into a TagItem.
 */
package app.holder;

import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.widget.labelview.TagItem;

public class GoodsTagHolder {

    public int position = 0;

    private ItemBuyGoodsEntity goods;

    public GoodsTagHolder(ItemBuyGoodsEntity goods, int position) {
        this.goods = goods;
        this.position = position;
    }

    /**
     * Each call builds a new TagItem at (0.0, 0.0) with type 1, named by goodsName; position is
     * not copied into it, and a null goods throws here.
     */
    public TagItem toTagItem() {
        TagItem tagItem = new TagItem();
        tagItem.setX(0.0);
        tagItem.setY(0.0);
        tagItem.setName(goods.goodsName);
        tagItem.setType(1);
        tagItem.itemGoodsForBuyedEntity = goods;
        return tagItem;
    }
}
