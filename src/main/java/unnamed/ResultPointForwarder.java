/*
 * Registered with ZXing as a ResultPointCallback, it is called during decoding with candidate
 * points and hands each one, unchanged, to the viewfinder.
 */
package unnamed;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.alvoria.zxing.view.ViewfinderView;

/**
 * Forwards possible result points to the viewfinder view.
 */
public final class ResultPointForwarder implements ResultPointCallback {

	public final ViewfinderView view;

	public ResultPointForwarder(ViewfinderView view) {
		this.view = view;
	}

	@Override
    public void foundPossibleResultPoint(ResultPoint point) {
		view.addPossibleResultPoint(point);
	}

}
