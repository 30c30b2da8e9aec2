package lambdas

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.words.android.presentation.words.GamesPopup

/**
 * A report reason of the games popup: the tapped reason's text is sent as the report, then the
 * sheet closes. kind is the reason's place in the list.
 */
class ReportOptionListener(
    private val kind: Int,
    private val popup: GamesPopup,
    private val dialog: BottomSheetDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.viewModel.sendReport((v as TextView).text.toString())
        dialog.dismiss()
    }
}
