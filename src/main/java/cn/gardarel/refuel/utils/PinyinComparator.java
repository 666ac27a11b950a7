package cn.gardarel.refuel.utils;

import cn.gardarel.refuel.model.CitySortModel;

import java.util.Comparator;

/**
 * Orders cities by their index letter, then by the pinyin of their name; a city without a letter
 * ("#" or none) goes last.
 */
public class PinyinComparator implements Comparator<CitySortModel> {

    @Override
    public int compare(CitySortModel o1, CitySortModel o2) {
        String l1 = letterOf(o1);
        String l2 = letterOf(o2);
        if (l1.equals(l2)) {
            return PinyinUtils.getPingYin(o1.getName()).compareTo(PinyinUtils.getPingYin(o2.getName()));
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }

    private static String letterOf(CitySortModel model) {
        String letter = model.getSortLetters();
        return letter == null || letter.isEmpty() ? "#" : letter;
    }
}
