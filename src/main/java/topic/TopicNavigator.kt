package topic

import androidx.fragment.app.FragmentActivity
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.talvirel.module_core.topic.homepage.CoreTopicHomePageActivity

/** Opens a topic's home page from #topic# links, topic cards and post entries. */
object TopicNavigator {
    fun openTopic(activity: FragmentActivity, topicId: String?) =
        openTopic(activity, TopicInfoResponse(id = topicId))

    fun openTopic(activity: FragmentActivity, topic: TopicInfoResponse) =
        CoreTopicHomePageActivity.start(activity, topic)
}
