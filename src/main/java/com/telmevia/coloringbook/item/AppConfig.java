/*
 * Holds a flat set of int and String settings in a lazily created singleton. They are read and
 * written through plain getters and setters or through the public fields directly.
 */
package com.telmevia.coloringbook.item;

public class AppConfig {

    /**
     * Every int setting starts at 1 except duration at 5 and cps at 0. These defaults stand until
     * something sets the field.
     */
    public int launcher = 1;
    public int enter = 1;
    public int exit = 1;
    public int mediation = 1;
    public int duration = 5;
    public int cps = 0;
    /**
     * The four ad strings start empty rather than null, so their getters return a non-null value
     * until a setter stores null.
     */
    public String adInterEnter = "";
    public String adInterExit = "";
    public String adReward = "";
    public String adBanner = "";
    public int interAdStatus = 1;
    public int enterAdOpenCounter = 1;

    public static AppConfig instance;

    /**
     * The first call creates the instance; later calls return that same one.
     */
    public static AppConfig getIns() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getAdBanner() {
        return adBanner;
    }

    public String getAdInterEnter() {
        return adInterEnter;
    }

    public String getAdInterExit() {
        return adInterExit;
    }

    public String getAdReward() {
        return adReward;
    }

    public int getCps() {
        return cps;
    }

    public int getDuration() {
        return duration;
    }

    public int getEnter() {
        return enter;
    }

    public int getEnterAdOpenCounter() {
        return enterAdOpenCounter;
    }

    public int getExit() {
        return exit;
    }

    public int getInterAdStatus() {
        return interAdStatus;
    }

    public int getLauncher() {
        return launcher;
    }

    public int getMediation() {
        return mediation;
    }

    public void setAdBanner(String adBanner) {
        this.adBanner = adBanner;
    }

    public void setAdInterEnter(String adInterEnter) {
        this.adInterEnter = adInterEnter;
    }

    public void setAdInterExit(String adInterExit) {
        this.adInterExit = adInterExit;
    }

    public void setAdReward(String adReward) {
        this.adReward = adReward;
    }

    public void setCps(int cps) {
        this.cps = cps;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnter(int enter) {
        this.enter = enter;
    }

    public void setEnterAdOpenCounter(int enterAdOpenCounter) {
        this.enterAdOpenCounter = enterAdOpenCounter;
    }

    public void setExit(int exit) {
        this.exit = exit;
    }

    public void setInterAdStatus(int interAdStatus) {
        this.interAdStatus = interAdStatus;
    }

    public void setLauncher(int launcher) {
        this.launcher = launcher;
    }

    public void setMediation(int mediation) {
        this.mediation = mediation;
    }
}
