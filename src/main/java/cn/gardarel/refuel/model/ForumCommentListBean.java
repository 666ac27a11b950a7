/*
 * Wraps one page of top-level comments together with two totals that count different things.
 */
package cn.gardarel.refuel.model;

import java.util.List;

/**
 * 文章评论列表：count 是评论总数（含回复），page 是本页的一级评论.
 */
public class ForumCommentListBean {

    /**
     * Includes replies, so 5 top-level comments with 3 replies between them give a count of 8,
     * while page.list holds only the top-level entries.
     */
    private long count;
    private CommentPage page;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public CommentPage getPage() {
        return page;
    }

    public void setPage(CommentPage page) {
        this.page = page;
    }

    public static class CommentPage {
        private int total;
        private List<ForumCommentBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ForumCommentBean> getList() {
            return list;
        }

        public void setList(List<ForumCommentBean> list) {
            this.list = list;
        }
    }
}
