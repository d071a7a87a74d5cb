/*
 * Carries the camera handle that a session configuration is built around.
 */
package session;

import core.CameraHandle;

public class SessionConfig {
    public CameraHandle camera;
}
