/*
 * Ad request type that adds nothing to RequestBase, so it carries only the inherited parcel.
 */
package admanager;

import adrequest.RequestBase;

public class ManagerAdRequest extends RequestBase {
}
