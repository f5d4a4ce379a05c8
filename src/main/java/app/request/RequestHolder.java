package app.request;

import c.k.a.h_2;
import c.k.a.p;

/**
 * Extends p and adds the adapter position as a public, mutable field.
 */
public class RequestHolder extends p {
    public int position;

    public RequestHolder(h_2 manager, int position) {
        super(manager);
        this.position = position;
    }
}
