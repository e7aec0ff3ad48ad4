package com.synezo.server.model.user;

/**
 * A time zone offered to the users: its id and the label shown for it.
 */
public class MTimeZone
{
    private final String id;
    private final String label;

    public MTimeZone(String id, String label)
    {
        this.id = id;
        this.label = label;
    }

    public String getId()
    {
        return id;
    }

    public String getLabel()
    {
        return label;
    }
}
