package app.navigation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/** The app's snackbar: a pill that holds up to two lines of message. */
@Composable
fun TwoLinePillSnackbar(data: SnackbarData) {
    // A corner radius of 50 percent turns the short sides into full half-circles.
    Snackbar(snackbarData = data, shape = RoundedCornerShape(50))
}
