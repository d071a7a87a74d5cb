package core;

// The camera a session config runs with.
public class CameraHandle {
}
