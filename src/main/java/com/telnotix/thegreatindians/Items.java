/*
 * Holds one listed person, with a getter and a setter for each field. AmListActivity fills and
 * filters lists of these, and ListAdapter reads them to draw rows.
 */
package com.telnotix.thegreatindians;

public class Items {
    private String name;
    private String imagePath;
    private String lifeSpan;
    /**
     * Either a details_<locale>/ asset path or an entry of R.array.files.
     */
    private String displayFile;
    /**
     * Index into R.array.tags. ListAdapter prints that label, and the spinner filter keeps items
     * whose tag equals the chosen position.
     */
    private int tag;
    public Items(String name, String displayFile, String imagePath, String lifeSpan, int tag) {
        this.name = name;
        this.displayFile = displayFile;
        this.imagePath = imagePath;
        this.lifeSpan = lifeSpan;
        this.tag = tag;
    }

    public String getDisplayFile() {
        return displayFile;
    }

    public void setDisplayFile(String displayFile) {
        this.displayFile = displayFile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLifeSpan() {
        return lifeSpan;
    }

    public void setLifeSpan(String lifeSpan) {
        this.lifeSpan = lifeSpan;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
