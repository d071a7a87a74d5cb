package core;

// How a provided surface is transformed; handed to the request's transformation callback.
public class TransformationInfo {
}
