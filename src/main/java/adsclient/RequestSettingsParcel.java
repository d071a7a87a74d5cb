/*
 * Copies the two tags at construction, so later changes to the RequestSettings do not reach an
 * existing parcel.
 */
package adsclient;

import adrequest.RequestSettings;

// A copy of the request settings as sent to the settings manager.
public class RequestSettingsParcel {
    public final int primaryTag;
    public final int secondaryTag;

    public RequestSettingsParcel(RequestSettings settings) {
        primaryTag = settings.primaryTag;
        secondaryTag = settings.secondaryTag;
    }
}
