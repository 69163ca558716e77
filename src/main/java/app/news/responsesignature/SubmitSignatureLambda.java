/*
 * Submit handler of the signature screen. It renders the DrawView into a new bitmap over a theme
 * background and turns it grey. In dark theme it inverts the bitmap, so the black background
 * becomes white. The result is PNG-compressed and Base64-encoded into the view model's signature
 * string, and the view's saved bitmap is stored alongside it. It then navigates to the response
 * confirmation screen. With no binding or view, the signature becomes an empty string and
 * navigation still happens.
 */
package app.news.responsesignature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Base64;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.extensions.CommonExtensionsKt;

import app.news.details.NewsDetailsViewModel;

import com.evrono.ka802800048782.databinding.ResponseSignatureBinding;

import com.evrono.infoapps.ui.main.news.response_signature.ResponseSignatureFragment;
import com.evrono.infoapps.ui.views.DrawView;
import com.evrono.ka802800048782.R;

import java.io.ByteArrayOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubmitSignatureLambda extends Lambda<Unit> implements Function1<View, Unit> {

    public final ResponseSignatureFragment fragment;

    public SubmitSignatureLambda(ResponseSignatureFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(View it) {
        Intrinsics.checkNotNullParameter((View) it, "it");

        NewsDetailsViewModel viewModel = fragment.getViewModel();
        ResponseSignatureBinding fragmentBinding = (ResponseSignatureBinding) fragment.getBinding();

        View view = null;
        if (fragmentBinding != null) {
            view = (View) fragmentBinding.drawView;
        }

        String signatureString = null;
        if (view != null) {
            int width = view.getWidth();
            int height = view.getHeight();
            Context context = fragment.getContext();

            boolean isDarkTheme = CommonExtensionsKt.isTrue(
                    context != null ? Boolean.valueOf(CommonExtensionsKt.isDarkTheme(context)) : null
            );

            // The background is chosen to match the theme: black in dark theme and white
            // otherwise.
            int backgroundColor = isDarkTheme ? Color.BLACK : Color.WHITE;

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(width, heig\u2026 Bitmap.Config.ARGB_8888)");

            Canvas canvas = new Canvas(bitmap);
            // Filling the bitmap with an opaque colour first gives the view's drawing a solid base
            // instead of transparent pixels.
            canvas.drawColor(backgroundColor);
            view.draw(canvas);

            ColorMatrix colorMatrix = new ColorMatrix();
            // A saturation of 0 maps every colour to a grey level, so coloured strokes come out
            // grey.
            colorMatrix.setSaturation(0f);

            Paint grayscalePaint = new Paint();
            grayscalePaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // The canvas is backed by the same bitmap, so this repaints the bitmap with its grey
            // version.
            canvas.drawBitmap(bitmap, 0f, 0f, grayscalePaint);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (isDarkTheme) {
                Bitmap invertedBitmap = Bitmap.createBitmap(
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888
                );
                Intrinsics.checkNotNullExpressionValue(invertedBitmap, "createBitmap(width, heig\u2026 Bitmap.Config.ARGB_8888)");

                Canvas invertCanvas = new Canvas(invertedBitmap);
                Paint invertPaint = new Paint();

                ColorMatrix invertMatrix = new ColorMatrix();
                // Each colour channel becomes 255 minus its value while alpha is kept. Black
                // (0,0,0) becomes white (255,255,255), and a grey of 200 becomes 55.
                invertMatrix.set(new float[]{
                        -1f, 0f, 0f, 0f, 255f,
                        0f, -1f, 0f, 0f, 255f,
                        0f, 0f, -1f, 0f, 255f,
                        0f, 0f, 0f, 1f, 0f
                });

                invertPaint.setColorFilter(new ColorMatrixColorFilter(invertMatrix));
                invertCanvas.drawBitmap(bitmap, 0f, 0f, invertPaint);
                // From here on, the inverted copy is what gets compressed.
                bitmap = invertedBitmap;
            }

            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            byte[] imageByteArray = stream.toByteArray();

            // Base64.DEFAULT wraps the encoded text with line breaks rather than producing one
            // unbroken line.
            signatureString = Base64.encodeToString(imageByteArray, Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(signatureString, "encodeToString(stream.to\u2026eArray(), Base64.DEFAULT)");
        }

        // An empty string, not null, marks the case where no view was available to render.
        viewModel.signature = (signatureString != null ? signatureString : "");

        // store the drawn bitmap in the view model
        NewsDetailsViewModel viewModel2 = fragment.getViewModel();
        DrawView drawView = null;

        ResponseSignatureBinding binding2 = (ResponseSignatureBinding) fragment.getBinding();
        if (binding2 != null) {
            drawView = binding2.drawView;
        }

        // The DrawView's saved bitmap is stored separately from the encoded string and is null
        // when the binding or view is missing.
        viewModel2.signatureBitmap = (drawView != null ? drawView.getSavedBitmap() : null);

        // Navigation runs only after both view-model values are set, so they are in place before
        // the confirmation screen opens.
        NavHostFragment.findNavController(fragment).navigate(
                new StartResponseConfirmationAction(R.string.news_add_response_title)
        );

        return Unit.INSTANCE;
    }
}
