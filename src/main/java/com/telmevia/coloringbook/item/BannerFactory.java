/*
 * Keeps the banner list and its metadata in a lazily created singleton. setDatas rebuilds the list
 * from the given items and drops any that the running app's AppState.versionCode does not satisfy.
 * The older numeric version field sets a minimum app version, and the "v" rule compares the
 * version code against a number with an operator. Items whose rule cannot be read are kept.
 */
package com.telmevia.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

import app.state.AppState;

public class BannerFactory implements IItemBase {
    public static BannerFactory instance = null;
    /**
     * Final, so setDatas clears and refills it in place and lists returned by getDatas see the new
     * items. A null argument empties it and then throws.
     */
    public final ArrayList<BannerItem> datas = new ArrayList<>();
    public String host;
    public int isUpdate;
    public String updateAppVersion;
    public String updatePicVersion;
    public String version;

    public static BannerFactory getInstance() {
        if (instance == null) {
            instance = new BannerFactory();
        }
        return instance;
    }

    public List<BannerItem> getDatas() {
        return datas;
    }

    public String getHost() {
        return host;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getUpdateAppVersion() {
        return updateAppVersion;
    }

    public String getUpdatePicVersion() {
        return updatePicVersion;
    }

    @Override
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDatas(List<BannerItem> datas) {
        this.datas.clear();
        for (BannerItem item : datas) {
            // A version of 0 sets no minimum. Otherwise an item whose version exceeds the app's
            // version code is dropped, for example 12 against 10.
            if (item.getVersion() != 0) {
                if (item.getVersion() > AppState.versionCode) {
                    continue;
                }
            }
            try {
                // "v" holds "<operator>|<version>" and limits the item to matching app versions
                if (item.getV() != null && !"".equalsIgnoreCase(item.getV())) {
                    // For a v of ">=|10", exp is [">=", "10"] and the item is kept only when
                    // versionCode is at least 10. A v without "|", or with a non-numeric number,
                    // throws.
                    String[] exp = item.getV().split("\\|");
                    int value = Integer.parseInt(exp[1]);
                    boolean filter = false;
                    // An operator that matches no case leaves filter false, so the item is kept.
                    switch (exp[0]) {
                        case "=": {
                            // "=" keeps the item only for that exact version code.
                            if (AppState.versionCode != value) {
                                filter = true;
                            }
                            break;
                        }
                        case ">=": {
                            if (AppState.versionCode < value) {
                                filter = true;
                            }
                            break;
                        }
                        case "<=": {
                            // "<=" drops the item once the app's version code passes the number.
                            if (AppState.versionCode > value) {
                                filter = true;
                            }
                            break;
                        }
                        case ">": {
                            // ">" keeps the item only when the version code is strictly above the
                            // number.
                            if (AppState.versionCode <= value) {
                                filter = true;
                            }
                            break;
                        }
                        case "<": {
                            if (AppState.versionCode >= value) {
                                filter = true;
                            } else if (AppState.versionCode > value) {
                                filter = true;
                            }
                            break;
                        }
                    }
                    if (filter) {
                        continue;
                    }
                }
            } catch (Exception e) {
                // A rule that fails to parse is printed and the item is still added, so a
                // malformed rule never hides a banner.
                e.printStackTrace();
            }
            this.datas.add(item);
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setUpdateAppVersion(String updateAppVersion) {
        this.updateAppVersion = updateAppVersion;
    }

    public void setUpdatePicVersion(String updatePicVersion) {
        this.updatePicVersion = updatePicVersion;
    }

    public static class BannerItem {
        /**
         * Deprecated, but still the first filter setDatas applies.
         */
        @Deprecated
        public int version = 0;
        public String banner;
        public String background;
        public int type;
        public String url;
        public String itemId;
        public String v;

        public String getBackground() {
            return background;
        }

        public String getBanner() {
            return banner;
        }

        public String getItemId() {
            return itemId;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getV() {
            return v;
        }

        public int getVersion() {
            return version;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setV(String v) {
            this.v = v;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
