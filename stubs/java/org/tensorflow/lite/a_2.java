// Stand-in for the TensorFlow Lite Interpreter (obfuscated a_2; b = runForMultipleInputsOutputs): only the
// members this app calls. No model runs here: b hands inputs and output buffers to the static runner a
// test may set, and leaves the outputs as they are (no detections) by default.
package org.tensorflow.lite;

import java.nio.MappedByteBuffer;
import java.util.Map;

public class a_2 {
	public interface Runner {
		void run(Object[] inputs, Map<Integer, Object> outputs);
	}

	public static Runner runner;

	public a_2(MappedByteBuffer model, Options options) {
	}

	public void b(Object[] inputs, Map<Integer, Object> outputs) {
		if (runner != null) {
			runner.run(inputs, outputs);
		}
	}

	// Interpreter.Options
	public static class Options {
		public int numThreads = -1;
	}
}
