/*
 * Describes one image folder, with its name, path, cover image and list of images, and compares
 * folders by path and name.
 */
package cn.gardarel.refuel.ui.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:图片文件夹信息，包含文件夹下所有图片信息，文件夹的名称及路径
 */
public class ImageFolder implements Serializable {

    public String name;  //当前文件夹的名字
    public String path;  //当前文件夹的路径
    public ImageItem cover;    //第一个图片作为封面
    public ArrayList<ImageItem> images;  //当前文件夹下所有图片的集合

    /**
     * Case is ignored in both fields; an object of another type fails the cast and falls back to
     * identity equality.
     */
    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
