/*
 * Response model for the show list. The BaseBean wrapper carries one XYShowDataBean page, whose
 * value list holds the XYShowValue rows that XYShowRvAdapter binds. A row can carry a video with
 * several renditions and a photo set (tuji), plus the fields that getRouter copies into navigation
 * data. Every type here only holds values, with no validation, so string fields that other code
 * parses, such as IsAtlas and ID, must hold numbers.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.util.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

@NotProguard
public class XiangYingShowBean extends BaseBean {
    /**
     * Passes baseBean to the BaseBean constructor, and data starts null until setData is called.
     */
    public XiangYingShowBean(BaseBean baseBean) {
        super(baseBean);
    }

    private XYShowDataBean data;

    /**
     * Returns null until setData has been called, or when the response carried no page.
     */
    public XYShowDataBean getData() {
        return data;
    }

    public void setData(XYShowDataBean data) {
        this.data = data;
    }

    @NotProguard
    public static class XYShowDataBean {

        /**
         * lasttime and total are kept as text, while totalpages is an int that defaults to 0.
         */
        private String lasttime;
        private String total;
        private int totalpages;
        private List<XYShowValue> value;

        /**
         * Only lasttime gets a default here. total and value stay null until set, so a page
         * without a value list returns null from getValue, not an empty list.
         */
        public XYShowDataBean() {
            lasttime = "";
        }

        public String getLasttime() {
            return lasttime;
        }

        public String getTotal() {
            return total;
        }

        public int getTotalpages() {
            return totalpages;
        }

        public List<XYShowValue> getValue() {
            return value;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTotalpages(int totalpages) {
            this.totalpages = totalpages;
        }

        public void setValue(List<XYShowValue> value) {
            this.value = value;
        }

        /**
         * One list row as the adapter consumes it. It has no constructor defaults, so any unset
         * string stays null and any unset number stays 0.
         */
        @NotProguard
        public static class XYShowValue {

            private String ClassCn;
            /**
             * ID is parsed as an int for the liked-state lookup in XYShowRvAdapter.
             */
            private String ID;
            private String Title;
            private String Url;
            private String PicUrl;
            /**
             * IsAtlas holds an integer code as text, which both XYShowRvAdapter and getRouter
             * parse. The adapter treats 1, 3, 6 and 7 as rows without a bottom bar and 14 as
             * video.
             */
            private String IsAtlas;
            private String PublishTime;
            /**
             * vhits is the view count as text. The list hides it when it is empty or "0", and
             * updateVhits increments it only when it is numeric.
             */
            private String vhits;
            /**
             * support is the like count, which the adapter shows exactly as given.
             */
            private String support;
            private String ClassID;
            private int tnum;
            /**
             * video and tuji stay null for rows that carry neither.
             */
            private XYShowVideoBean video;
            private List<XYShowTujiBean> tuji;
            private int width;
            private int height;
            private boolean isOpenPl;//是否开启评论
            private String avator;//头像
            private String add;//图文头部地址

            public String getAdd() {
                return add;
            }

            public void setAdd(String add) {
                this.add = add;
            }

            public boolean isOpenPl() {
                return isOpenPl;
            }

            public void setOpenPl(boolean openPl) {
                isOpenPl = openPl;
            }

            public String getAvator() {
                return avator;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getClassCn() {
                return ClassCn;
            }

            public String getID() {
                return ID;
            }

            public String getTitle() {
                return Title;
            }

            public String getUrl() {
                return Url;
            }

            public String getPicUrl() {
                return PicUrl;
            }

            public String getIsAtlas() {
                return IsAtlas;
            }

            public String getPublishTime() {
                return PublishTime;
            }

            public String getVhits() {
                return vhits;
            }

            public String getSupport() {
                return support;
            }

            public String getClassID() {
                return ClassID;
            }

            public int getTnum() {
                return tnum;
            }

            public XYShowVideoBean getVideo() {
                return video;
            }

            public List<XYShowTujiBean> getTuji() {
                return tuji;
            }

            public void setClassCn(String ClassCn) {
                this.ClassCn = ClassCn;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public void setPicUrl(String PicUrl) {
                this.PicUrl = PicUrl;
            }

            public void setIsAtlas(String IsAtlas) {
                this.IsAtlas = IsAtlas;
            }

            public void setPublishTime(String PublishTime) {
                this.PublishTime = PublishTime;
            }

            public void setVhits(String vhits) {
                this.vhits = vhits;
            }

            public void setSupport(String support) {
                this.support = support;
            }

            public void setClassID(String ClassID) {
                this.ClassID = ClassID;
            }

            public void setTnum(int tnum) {
                this.tnum = tnum;
            }

            public void setVideo(XYShowVideoBean video) {
                this.video = video;
            }

            public void setTuji(List<XYShowTujiBean> tuji) {
                this.tuji = tuji;
            }

            /**
             * parseInt on IsAtlas throws NumberFormatException when the code is null or not an
             * integer. Unlike XY_home_head.getRouter, this passes the row's real code, its ClassID
             * and the comment flag, with the same columnId of 2736.
             */
            public BaseRouter getRouter() {
                BaseRouter router = new BaseRouter();
                router.isAtlas = Integer.parseInt(getIsAtlas());
                router.newsId = getID();
                router.classId = getClassID();
                router.title = getTitle();
                router.url = getUrl();
                router.smallPicUrl = getPicUrl();
                router.isOpenPl = isOpenPl();
                router.columnId = 2736;
                return router;
            }

            /**
             * Video attached to a row, holding vid, title and cover image, with data listing the
             * available renditions.
             */
            @NotProguard
            public static class XYShowVideoBean {

                private String vid;
                private String title;
                private String cover;
                /**
                 * Stays null when the video has no renditions.
                 */
                private List<XYShowVideoDataBean> data;


                public String getVid() {
                    return vid;
                }

                public String getTitle() {
                    return title;
                }

                public String getCover() {
                    return cover;
                }

                public List<XYShowVideoDataBean> getData() {
                    return data;
                }

                public void setVid(String vid) {
                    this.vid = vid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setData(List<XYShowVideoDataBean> data) {
                    this.data = data;
                }

                /**
                 * Video rendition entry.
                 */
                public static class XYShowVideoDataBean {

                    /**
                     * width, height, duration and index default to 0, and url to null, when a
                     * rendition omits them. Nothing here checks these values or sorts the list by
                     * index.
                     */
                    private int width;
                    private int height;
                    private String url;
                    private int duration;
                    private int index;


                    public int getIndex() {
                        return index;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public int getDuration() {
                        return duration;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }

                    public void setDuration(int duration) {
                        this.duration = duration;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }

            /**
             * One picture in a row's photo set, with title and caption text plus two image URLs,
             * ImageUrl and ImagePic.
             */
            @NotProguard
            public static class XYShowTujiBean {

                private String ID;
                private String Title;
                private String Content;
                private String ImageUrl;
                private String ImagePic;//正方形缩略图

                public String getID() {
                    return ID;
                }

                public String getTitle() {
                    return Title;
                }

                public String getContent() {
                    return Content;
                }

                public String getImageUrl() {
                    return ImageUrl;
                }

                public String getImagePic() {
                    return ImagePic;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public void setImageUrl(String ImageUrl) {
                    this.ImageUrl = ImageUrl;
                }

                public void setImagePic(String imagePic) {
                    ImagePic = imagePic;
                }

            }
        }

    }
}
