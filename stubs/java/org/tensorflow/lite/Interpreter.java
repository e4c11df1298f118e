// Stand-in for the TensorFlow Lite Interpreter: only the members this app calls. No model runs here:
// runForMultipleInputsOutputs hands inputs and output buffers to the static runner a test may set, and
// leaves the outputs as they are (no detections) by default.
package org.tensorflow.lite;

import java.nio.MappedByteBuffer;
import java.util.Map;

public class Interpreter {
	public interface Runner {
		void run(Object[] inputs, Map<Integer, Object> outputs);
	}

	public static Runner runner;

	public Interpreter(MappedByteBuffer model, Options options) {
	}

	public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
		if (runner != null) {
			runner.run(inputs, outputs);
		}
	}

	// Interpreter.Options
	public static class Options {
		public int numThreads = -1;
	}
}
