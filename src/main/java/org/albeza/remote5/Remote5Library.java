/*
 * Base class for native plug-ins registered with Remote5AppCompatActivity. The activity forwards
 * lifecycle events, new page URLs, activity results and meteor: commands to each library, and a
 * library replies to the page through notifyOfCommand.
 */
package org.albeza.remote5;

import android.content.Context;
import android.content.Intent;

public abstract class Remote5Library {

    //////////////////////////////////////////////////////////////
    // field

    private Remote5AppCompatActivity rt5_activity;

    /* protected */
    protected Context getContext() {
        return rt5_activity;
    }

    /* protected */
    protected Remote5AppCompatActivity getActivity() {
        return rt5_activity;
    }

    //////////////////////////////////////////////////////////////
    // constructor

    public Remote5Library(Remote5AppCompatActivity activity) {
        // The activity also serves as the Context returned by getContext.
        rt5_activity = activity;
    }

    //////////////////////////////////////////////////////////////
    // notify

    protected void notifyOfCommand(int idCommand, String state) {
        // The activity only queues this on its Handler, so a library may reply from any thread,
        // and an id of 0 sends nothing.
        this.rt5_activity.notifyOfCommand(idCommand, state);
    }

    //////////////////////////////////////////////////////////////
    // event

    public void onStart() {
    }

    /**
     * The lifecycle hooks here do nothing by default, so a subclass overrides only the events it
     * needs.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Receives each URL passed to the activity's onNewPage.
     */
    public void onNewPage(String url) {
    }

    //////////////////////////////////////////////////////////////

    public abstract boolean onRemote5Command(String param);

    //////////////////////////////////////////////////////////////
    //

    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
