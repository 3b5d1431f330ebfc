// Stand-in for the Handler.Callback of a kind-24 holder; it handles no message.
package f1

import android.os.Message

class d_2(holder: app.map.location.DelegateHolder) : android.os.Handler.Callback {
    override fun handleMessage(msg: Message) = false
}
