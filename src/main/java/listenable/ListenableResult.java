package listenable;

import java.util.concurrent.CompletableFuture;

// A future whose outcome can be listened for; CompletableFuture does the work.
public class ListenableResult extends CompletableFuture<Object> {
}
