package cn.solvelia.taifu.widget.dialog.widgets;

/**
 * 滚轮的数据
 */
public class LocaWheelAdapter<T> {

    private T[] items;

    public LocaWheelAdapter(T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        return String.valueOf(items[index]);
    }
}
