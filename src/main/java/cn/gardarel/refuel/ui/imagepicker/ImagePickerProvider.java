package cn.gardarel.refuel.ui.imagepicker;

import androidx.core.content.FileProvider;

/**
 * Description:增加一个Provider（继承自ContentProvider），用于对外共享图片文件
 */
public class ImagePickerProvider extends FileProvider {
}
