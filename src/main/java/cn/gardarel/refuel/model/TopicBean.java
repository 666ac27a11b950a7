/*
 * Checkable topic with id, image URL and name, in public fields.
 */
package cn.gardarel.refuel.model;

public class TopicBean {

    public long id;
    public String imgUrl;
    public String name;
    public boolean isChecked;
}
