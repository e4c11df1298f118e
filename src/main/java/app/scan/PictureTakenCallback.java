package app.scan;

import android.content.Context;
import android.hardware.Camera;

import app.ui.ClickListener;
import app.tasks2.ActionTask;

/**
 * owner.target must be a CameraTaxStampFragment, or the cast throws. The photo bytes go to ActionTask, which
 * runs asynchronously.
 */
public final class PictureTakenCallback implements Camera.PictureCallback {
	public final ClickListener owner;

	public PictureTakenCallback(ClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onPictureTaken(
			byte[] photoData,
			Camera camera) {
		CameraTaxStampFragment scanFragment = (CameraTaxStampFragment) this.owner.target;
		Context context = scanFragment.getContext();
		new ActionTask(scanFragment, context, photoData).execute(new Void[0]);
	}
}
