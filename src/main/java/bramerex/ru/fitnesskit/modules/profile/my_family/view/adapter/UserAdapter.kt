/*
 * Binds each UserItem to a card: loads the avatar with a placeholder, sets the name and its text
 * size, and colours the access label, avatar border and border view. An available, selected user
 * gets the primary colour and the checked text; an available, unselected user gets the family
 * colours and the available text; an unavailable user gets a neutral colour and the not-available
 * text. The adapter reads the caller's list directly, so the caller's changes show after a notify.
 * Taps report the bound position to the listener.
 */
package bramerex.ru.fitnesskit.modules.profile.my_family.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.profile.my_family.presenter.item.UserItem
import bramerex.ru.fitnesskit.network.glide.GlideApp
import bramerex.ru.fitnesskit.util.UIUtils

class UserAdapter(private val mData: List<UserItem>,
                  private val context: Context,
                  val listener: UsersAdapterClickListener): RecyclerView.Adapter<UserAdapter.ViewHolder>() {

    interface UsersAdapterClickListener {
        fun onUserClick(position: Int)
    }

    private var recyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.my_family_user_item, parent, false)
        return ViewHolder(
            view
        )
    }

    /**
     * Holds no view references, so onBindViewHolder looks up each child view on every bind.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val userImg = holder.itemView.findViewById<CircleImageView>(R.id.userImg)
        val accessTxt = holder.itemView.findViewById<TextView>(R.id.accessTxt)
        val userNameTxt = holder.itemView.findViewById<TextView>(R.id.userNameTxt)
        // The position comes from RecyclerView, so it is below getItemCount for the current list.
        val user = mData[position]
        GlideApp.with(context)
            .load(user.imgSrc)
            .placeholder(R.drawable.user_placeholder)
            .dontAnimate()
            .into(userImg)
        if (user.available) {
            if (user.isSelected) {
                accessTxt.text = context.getString(R.string.family_user_checked_text)
                UIUtils.setColorDrawable(ContextCompat.getColor(context,
                    R.color.colorPrimary), accessTxt.background)
                userImg.setBorderColor(ContextCompat.getColor(context,
                    R.color.colorPrimary))
                UIUtils.setColorDrawable(ContextCompat.getColor(context,
                    R.color.colorPrimary), holder.itemView.findViewById<View>(R.id.image_border_view).background)
            } else {
                accessTxt.text = context.getString(R.string.available)
                UIUtils.setColorDrawable(ContextCompat.getColor(context, R.color.my_family_access_background),
                    accessTxt.background)
                userImg.setBorderColor(ContextCompat.getColor(context,
                    R.color.my_family_user_border
                ))
                UIUtils.setColorDrawable(ContextCompat.getColor(context, R.color.my_family_user_border), holder.itemView.findViewById<View>(R.id.image_border_view).background)
            }
        } else {
            // For unavailable users isSelected is ignored, and the label, border and border view
            // all get the same neutral colour.
            UIUtils.setColorDrawable(ContextCompat.getColor(context, R.color.viewDayWhite300NightBlack200), accessTxt.background)
            userImg.setBorderColor(ContextCompat.getColor(context, R.color.viewDayWhite300NightBlack200))
            UIUtils.setColorDrawable(ContextCompat.getColor(context, R.color.viewDayWhite300NightBlack200), holder.itemView.findViewById<View>(R.id.image_border_view).background)

            accessTxt.text = context.getString(R.string.not_available)
        }
        userNameTxt.text = user.userName
        // Names of 9 or more characters get 15sp text; shorter names get the layout's 17sp back.
        if (user.userName.length >= 9) {
            userNameTxt.textSize = 15f
        } else {
            userNameTxt.textSize = 17f
        }
        holder.itemView.setOnClickListener {
            // The listener gets the position from this bind, which is the index into the shared
            // list.
            listener.onUserClick(position)
        }
    }

    fun addRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Returns null for positions at or past the end instead of throwing.
     */
    fun getItem(position: Int): UserItem? {
        return if (mData.size > position) {
            mData[position]
        } else {
            null
        }
    }
}
