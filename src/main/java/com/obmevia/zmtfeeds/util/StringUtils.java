/*
 * Checks whether a package is installed, and maps a system version from config to an API level.
 */
package com.obmevia.zmtfeeds.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class StringUtils {

    // 系统版本（主版本*10+次版本）与 API 级别
    private static final int[][] API_LEVELS = {
            {40, 14}, {41, 16}, {42, 17}, {43, 18}, {44, 19}, {50, 21}, {51, 22}, {60, 23},
            {70, 24}, {71, 25}, {80, 26}, {81, 27}, {90, 28}, {100, 29}, {110, 30}, {120, 31},
            {130, 33}, {140, 34}, {150, 35}};

    /**
     * 应用是否已安装
     */
    public static boolean isApplicationAvilible(Context context, String packageName) {
        // A null or empty name returns false without asking the package manager.
        if (CodeUtil.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only whether getPackageInfo throws NameNotFoundException matters; the returned info
            // is not used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 配置里的系统版本（如 44 即 4.4）对应的 API 级别；0 表示不限，高于表中所有版本则不注入
     */
    public static int getApiLevel(int ver) {
        if (ver <= 0) {
            return 0;
        }
        // The first entry whose version is at least ver wins, and the table is in ascending order.
        // So 44 gives 19, and 45, which falls between entries, rounds up to 50 and gives 21.
        for (int[] level : API_LEVELS) {
            if (level[0] >= ver) {
                return level[1];
            }
        }
        // A version above 150 gives Integer.MAX_VALUE, which no device's API level reaches.
        return Integer.MAX_VALUE;
    }
}
