package app.media.scan

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * The QR scan page's camera analyzer: it decodes QR codes from the frames' luminance (zxing) and
 * hands the first code it reads to [onResult], once: later frames are not decoded.
 */
class QrCodeAnalyzer(private val onResult: (String?) -> Unit) : ImageAnalysis.Analyzer {
    private val reader = QRCodeReader()

    @Volatile
    private var delivered = false

    override fun analyze(image: ImageProxy) {
        image.use {
            if (delivered) return
            val plane = it.planes[0]
            val buffer = plane.buffer
            val data = ByteArray(buffer.remaining()).also { bytes -> buffer.get(bytes) }
            val text = decode(data, plane.rowStride, it.height, it.width) ?: return
            delivered = true
            onResult(text)
        }
    }

    /** The QR text in a grey image of [width] x [height] pixels, rows [rowStride] bytes apart, or null. */
    fun decode(luminance: ByteArray, rowStride: Int, height: Int, width: Int): String? {
        val source = PlanarYUVLuminanceSource(luminance, rowStride, height, 0, 0, width, height, false)
        return try {
            reader.decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: NotFoundException) {
            null
        } catch (e: ChecksumException) {
            null
        } catch (e: FormatException) {
            null
        } finally {
            reader.reset()
        }
    }
}
