package topic

import androidx.fragment.app.FragmentActivity
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.talvirel.module_core.topic.homepage.CoreTopicHomePageActivity

/** Opens a topic's home page from #topic# links, topic cards and post entries. */
object TopicNavigator {
    /** A #topic# link names its topic: the page loads the topic by that name. */
    fun openTopic(activity: FragmentActivity, topicName: String?) =
        openTopic(activity, TopicInfoResponse(topicTitle = topicName))

    fun openTopic(activity: FragmentActivity, topic: TopicInfoResponse) =
        CoreTopicHomePageActivity.start(activity, topic)
}
