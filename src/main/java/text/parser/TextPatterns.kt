/*
 * Holds the regexes for URL signs, user mentions, topics and emoji-coded group invites, and parses
 * each kind into a start index plus a result node. That node's trailing field keeps the text after
 * the match. Each parse function calls find() once, so only the first regex match is examined. If
 * that match fails the hasText checks, the result is a failure and later matches are not tried.
 * The single-type parsers use these Result pairs and require a start of 0. The plain text parser
 * uses them too and takes the smallest start.
 */
package text.parser

import app.view.ext.computeGroupCode
import app.view.ext.hasText
import java.text.BreakIterator
import java.util.regex.Pattern
import result.AtResult
import result.GroupResult
import result.TopicResult

/**
 * 文本解析器工具类
 * 提供常用的文本模式常量和解析方法，用于识别和匹配文本中的特定格式内容
 */
object TextPatterns {

    /**
     * 群邀请相关常量
     */
    /** 群邀请前缀匹配字符串 */
    const val GROUP_INVITE_PREFIX = "*[邀请你加入\""
    
    // Group invite constants
    /** 群组代码最大长度（grapheme clusters） */
    const val MAX_GRAPHEMES = 30

    /**
     * URL签名相关常量
     */
    /** URL签名的正则表达式，用于匹配包含用户ID的URL */
    const val URL_SIGN_REGEX = "\\(#!#\\*@(\\w+)urlSign\\*#\\*\\(lacommunity://.*?\\?userId=(\\d+)\\)\\*#\\*urlSign#!#\\*\\)"
    
    /** URL签名前缀匹配字符串 */
    const val SIGNED_PREFIX = "(#!#*"
    
    /** 编译后的URL签名正则表达式模式 */
    private val URL_SIGN_PATTERN: Pattern = Pattern.compile(URL_SIGN_REGEX)
    
    /**
     * 用户提及相关常量
     */
    /** 用户提及的正则表达式，匹配格式为 @用户名(用户ID)[用户] */
    const val MENTION_USER_REGEX = "@(.*?)\\((\\d+)\\)\\[用户]"
    
    /** 用户提及前缀匹配字符串 */
    const val AT_PREFIX = "@"
    
    /** 编译后的用户提及正则表达式模式 */
    private val MENTION_PATTERN: Pattern = Pattern.compile(MENTION_USER_REGEX)
    
    /**
     * 话题相关常量
     */
    /** 话题的正则表达式，匹配格式为 #话题[话题]# */
    const val TOPIC_REGEX = "#(.*?)\\[话题]#"
    
    /** 话题前缀匹配字符串 */
    const val TOPIC_PREFIX = "#"
    
    /** 编译后的话题正则表达式模式 */
    private val TOPIC_PATTERN: Pattern = Pattern.compile(TOPIC_REGEX)

    /**
     * 通用常量
     */
    /** 当未找到匹配时的索引值 */
    const val NO_MATCH_INDEX = -1

    /**
     * Emoji列表
     *
     * 包含64个常用emoji符号，涵盖表情、符号、食物、对象、旅行和动物等类别。
     */
    private val EMOJIS = arrayOf(
        "😀", "😃", "😄", "😁", "😆", "😅", "🤣", "😂", "🙂", "🙃",
        "😉", "😊", "😇", "🥰", "😍", "🤩", "😘", "😗", "😚", "😙",
        "😋", "😛", "😜", "🤗", "🤭", "🫶", "👏", "🎉", "✨", "🌈",
        "🌟", "💫", "💖", "💝", "💐", "🌺", "🌸", "🌼", "🌻", "🌞",
        "🍎", "🍉", "🍓", "🍑", "🍩", "🍦", "🎁", "🎈", "🏆", "🚀",
        "🛸", "📚", "🎨", "🎵", "🎸", "🏖\uFE0F", "⛱\uFE0F", "🏕\uFE0F", "🌄", "🌠",
        "🦄", "🐶", "🐱", "🐼"
    )

    /**
     * 转义单个emoji字符，以便用于正则表达式匹配
     * @param emoji 要转换的emoji字符
     * @return 转义后的emoji字符序列
     */
    private fun findEmojiChar(emoji: String): CharSequence {
        // Regex.escape wraps the emoji in \Q...\E quoting, so the joined string can sit inside a
        // character class without any of its characters acting as regex syntax.
        return Regex.escape(emoji)
    }

    /**
     * 将emoji列表转换为正则表达式可以匹配的字符串
     */
    private val EMOJI_CHARS = EMOJIS.joinToString("") { emoji ->
        findEmojiChar(emoji)
    }

    /** 群邀请文本的正则表达式，支持 Emoji 字符 */
    private val GROUP_INVITE_REGEX: String = "\\*\\[邀请你加入\"(.*?)\"群聊.*?BJ://\\\$\\\$\\n([$EMOJI_CHARS]+)"
    
    /** 编译后的群组邀请正则表达式模式 */
    private val GROUP_INVITE_PATTERN: Pattern = Pattern.compile(GROUP_INVITE_REGEX)

    /**
     * 将字符串按grapheme clusters截断到指定数量
     *
     * 与take(n)的区别：
     * - take(n) 按UTF-16字符计数，可能将emoji切成两半
     * - 此函数按字形簇计数，保证emoji完整性
     * - 如果grapheme数量不足，返回null以拒绝解析
     *
     * @param s 要截断的字符串
     * @param count 要截断的grapheme数量
     * @return 截断后的字符串，如果输入为null或grapheme数量不足则返回null
     */
    fun truncateGraphemes(s: String?, count: Int): String? {
        // A null input yields null at once.
        if (s == null) return null
        // The character instance splits text at grapheme boundaries, so an emoji stored as a
        // surrogate pair counts as one unit, not two chars.
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(s)
        
        var start = iterator.first()
        // start and end bracket the current cluster, and next() returns DONE once the text is used
        // up.
        var end = iterator.next()
        val result = StringBuilder()
        // Counts appended clusters, and it must reach count exactly or the caller gets null.
        // Example: with count 30, text of 35 clusters yields the first 30, while 12 clusters stops
        // at DONE and yields null.
        var graphemeCount = 0
        
        // 收集前count个grapheme clusters
        while (end != BreakIterator.DONE && graphemeCount < count) {
            result.append(s.substring(start, end))
            start = end
            end = iterator.next()
            graphemeCount++
        }
        
        // 如果grapheme数量不足，返回null以拒绝解析
        return if (graphemeCount == count) result.toString() else null
    }

    /**
     * 获取群成员邀请正则表达式模式
     * @return 用于匹配群成员邀请文本的Pattern对象
     */
    fun getGroupInvitePattern(): Pattern = GROUP_INVITE_PATTERN

    /**
     * 获取URL签名正则表达式模式
     * @return 用于匹配URL签名的Pattern对象
     */
    fun getUrlSignPattern(): Pattern = URL_SIGN_PATTERN

    /**
     * 获取用户提及正则表达式模式
     * @return 用于匹配用户提及的Pattern对象
     */
    fun getMentionPattern(): Pattern = MENTION_PATTERN

    /**
     * 获取转义后的emoji字符串
     * @return 用于正则表达式字符类的emoji字符串
     */
    fun getEmojiChars(): String = EMOJI_CHARS

    /**
     * 获取群成员邀请正则表达式
     * @return 群成员邀请正则表达式字符串
     */
    fun getGroupInviteRegex(): String = GROUP_INVITE_REGEX

    /**
     * 获取emoji列表
     * @return emoji数组
     */
    fun getEmojis(): Array<String> = EMOJIS

    /**
     * 获取话题正则表达式模式
     * @return 用于匹配话题的Pattern对象
     */
    fun getTopicPattern(): Pattern = TOPIC_PATTERN

    /**
     * 解析URL签名
     * @param content 要解析的文本
     * @return 返回 Result，如果解析成功返回 Pair<起始位置, AtResult> 否则返回失败异常
     */
    fun parseUrlSign(content: String): Result<Pair<Int, AtResult>> {
        // Group 1 captures the word characters after "*@" and group 2 the digits after "?userId=".
        // The link between them is matched lazily and cannot span a line break.
        val matcher = URL_SIGN_PATTERN.matcher(content)
        if (matcher.find()) {
            val name = matcher.group(1)
            val id = matcher.group(2)
            
            if (name.hasText() && id.hasText()) {
                // afterContent is null when the match reaches the end of the text and otherwise
                // holds the text after it, so callers can tell whether more remains to parse.
                val afterContent = matcher.end().let { endIndex ->
                    if (endIndex == content.length) null else content.substring(endIndex)
                }
                val startIndex = matcher.start()
                // AtResult takes the id first and the name second.
                val atResult = AtResult(id!!, name!!, afterContent)
                return Result.success(Pair(startIndex, atResult))
            }
        }
        return Result.failure(Exception())
    }

    /**
     * 解析用户提及
     * @param content 要解析的文本
     * @return 返回 Result，如果解析成功返回 Pair<起始位置, AtResult> 否则返回失败异常
     */
    fun parseMention(content: String): Result<Pair<Int, AtResult>> {
        // Example: "@Tom(42)[用户] hi" gives name Tom, id 42, start 0 and afterContent " hi". The
        // lazy name can include spaces or other @ signs, up to the first "(digits)[用户]" on the
        // same line.
        val matcher = MENTION_PATTERN.matcher(content)
        if (matcher.find()) {
            val name = matcher.group(1)
            val id = matcher.group(2)
            
            if (name.hasText() && id.hasText()) {
                val afterContent = matcher.end().let { endIndex ->
                    if (endIndex == content.length) null else content.substring(endIndex)
                }
                val startIndex = matcher.start()
                val atResult = AtResult(id!!, name!!, afterContent)
                return Result.success(Pair(startIndex, atResult))
            }
        }
        return Result.failure(Exception())
    }

    /**
     * 解析群成员邀请
     * @param content 要解析的文本
     * @return 返回 Result，如果解析成功返回 Pair<起始位置, GroupResult> 否则返回失败异常
     */
    fun parseGroupInvite(content: String): Result<Pair<Int, GroupResult>> {
        val matcher = GROUP_INVITE_PATTERN.matcher(content)
        if (matcher.find()) {
            val name = matcher.group(1)
            val rawCode = matcher.group(2)
            // Only the first 30 grapheme clusters form the code. With fewer than 30, truncatedCode
            // is null and so is everything derived from it.
            val truncatedCode = truncateGraphemes(rawCode, MAX_GRAPHEMES)
            val emojiCode = truncatedCode?.computeGroupCode(MAX_GRAPHEMES)
            // The computed code is split at index 19: its first 19 characters become the group id
            // and the remainder the subgroup id.
            val groupId = emojiCode?.substring(0, 19)
            val subgroupId = emojiCode?.substring(19)
            
            if (name.hasText() && groupId.hasText() && subgroupId.hasText()) {
                val codeRawStart = matcher.start(2)
                // The end is measured from the start of group 2 by the truncated code's UTF-16
                // length, so code clusters beyond the 30th stay in afterContent. For example, 32
                // two-char emoji put the end 60 chars past the code start, leaving the last two
                // emoji as trailing text.
                val codeRawEnd = codeRawStart + truncatedCode!!.length
                val afterContent = codeRawEnd.let { endIndex ->
                    if (endIndex == content.length) null else content.substring(endIndex)
                }
                // startIndex is the position of the opening "*[", not of the code.
                val startIndex = matcher.start()
                val groupResult = GroupResult(groupId!!, name!!, subgroupId!!, afterContent)
                return Result.success(Pair(startIndex, groupResult))
            }
        }
        return Result.failure(Exception())
    }

    /**
     * Matches "#name[话题]#". For example, "#cats[话题]# wow" yields name cats, start 0 and
     * afterContent " wow".
     */
    fun parseTopic(content: String): Result<Pair<Int, TopicResult>> {
        Result.failure<Pair<Int, TopicResult>>(Exception())
        val matcher = TOPIC_PATTERN.matcher(content)
        if (matcher.find()) {
            val name = matcher.group(1)

            if (name.hasText()) {
                val afterContent = matcher.end().let { endIndex ->
                    if (endIndex == content.length) null else content.substring(endIndex)
                }
                val startIndex = matcher.start()
                val groupResult = TopicResult(name!!, afterContent)
                return Result.success(Pair(startIndex, groupResult))
            }
        }
        return Result.failure(Exception())
    }
}
