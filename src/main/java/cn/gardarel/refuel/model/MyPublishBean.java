package cn.gardarel.refuel.model;

import java.util.Date;
import java.util.List;

/**
 * One page of the user's own articles. Status fields are strings: publishStatus "1" published,
 * "2" taken down; auditStatus "3" under review, "4" rejected; collectStatus "0" not collected.
 */
public class MyPublishBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long id;
        private String title;
        private String content;
        private List<String> picLs;
        private String publishStatus;
        private String auditStatus;
        private String collectStatus;
        private Date releaseDate;
        /** Local selection state of the batch delete mode; never sent or received. */
        public transient boolean isChecked;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPicLs() {
            return picLs;
        }

        public String getPublishStatus() {
            return publishStatus;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(String collectStatus) {
            this.collectStatus = collectStatus;
        }

        public Date getReleaseDate() {
            return releaseDate;
        }
    }
}
