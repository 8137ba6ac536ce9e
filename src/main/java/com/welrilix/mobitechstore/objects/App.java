/*
 * Holds one store entry: its id, name, icon, category, description, link and screenshots. The full
 * constructor trims each text field. getDefault builds a list of blank entries.
 */
package com.welrilix.mobitechstore.objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class App {
    private String id;
    private String icon;
    private String name;
    private String category;
    private String link;
    private String description;
    private List<Screenshot> screenshots;

    /**
     * Leaves every field null, so code reading a blank entry must handle null names and
     * categories.
     */
    public App() {

    }

    /**
     * Every string argument must be non-null because each is trimmed; the screenshot list is
     * stored as given.
     */
    public App(String id, String name, String icon, String category, String desc, String link, List<Screenshot> screenshots) {
        this.id = id.trim();
        this.name = name.trim();
        this.icon = icon.trim();
        this.category = category.trim();
        this.description = desc.trim();
        this.link = link.trim();
        this.screenshots = screenshots;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public List<Screenshot> getScreenshots() {
        return screenshots;
    }

    public static List<App> getDefault() {
        List<App> appsDefault = new ArrayList<>();
        // nextInt(30) returns 0 to 29, so the list holds 2 to 31 blank entries.
        int size = new Random().nextInt(30) + 2;

        for (int i=0; i<size; i++) {
            appsDefault.add(new App());
        }

        return appsDefault;
    }

    public String getLink() {
        return link;
    }
}
