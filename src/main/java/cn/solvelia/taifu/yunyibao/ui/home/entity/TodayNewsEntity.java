/*
 * Plain bean with a getter and a setter for each of its three fields. read starts false, so a new
 * headline counts as unread until setRead(true) is called.
 */
package cn.solvelia.taifu.yunyibao.ui.home.entity;

/**
 * 今日头条（本地保存的标题、时间和是否已读）
 */
public class TodayNewsEntity {

    private String title;
    private String publish_time;
    private boolean read;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
