/*
 * Holds one shared instance with an empty list of Story objects, set up in a static block before
 * the class is first used.
 */
package app.storyviewer.callbacks;

import java.util.ArrayList;

import app.stories.Story;

public final class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    public ArrayList<Story> listeners;

    static {
        ListenerRegistry registry = new ListenerRegistry();
        registry.listeners = new ArrayList<>();
        // The list is filled before instance is published, so readers of the volatile field never
        // see a null list.
        instance = registry;
    }
}
