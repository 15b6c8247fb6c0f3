/*
 * Stand-in for the camera scanner's native part (me.dm7 ZBarScannerView and net.sourceforge.zbar
 * ImageScanner), which cannot run here: their static initialisers load the Android-only native
 * libraries iconv and zbarjni (UnsatisfiedLinkError on the JVM). Used as Robolectric shadows with
 * @Config(instrumentedPackages = {"net.sourceforge.zbar", "me.dm7.barcodescanner.zbar"},
 * shadows = {ZBarShadows.ScannerView.class, ZBarShadows.Scanner.class}): the static initialisers do
 * nothing, the instrumented native methods return defaults, so SimpleScannerActivity and its view
 * are created. No camera image is decoded; a test hands the scanned code to the activity's
 * handleResult as the library would.
 */
package de.galvodor.modehausappwellner.stub;

import net.sourceforge.zbar.ImageScanner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

/** Schatten für den ZBar-Scanner: ohne native Bibliotheken. */
public final class ZBarShadows {

    private ZBarShadows() {
    }

    /** ZBarScannerView: lädt "iconv" nicht. */
    @Implements(ZBarScannerView.class)
    public static class ScannerView extends ShadowViewGroup {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    /** ImageScanner: lädt "zbarjni" nicht und ruft das native init() nicht auf. */
    @Implements(ImageScanner.class)
    public static class Scanner {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }
}
