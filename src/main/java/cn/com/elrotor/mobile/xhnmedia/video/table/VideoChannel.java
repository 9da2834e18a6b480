package cn.com.elrotor.mobile.xhnmedia.video.table;

/**
 * A video channel: its id (the news column whose videos it lists), its name, and a link for a channel that is a web
 * page.
 */
public class VideoChannel {
    public String id;
    public String name;
    public String url;

    @Override
    public String toString() {
        // Reads as name(id), e.g. Video(12); a null field prints as null.
        return name + "(" + id + ")";
    }
}
