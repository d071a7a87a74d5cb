package messages;

// A message that a Dispatcher hands on.
public class Envelope {
}
