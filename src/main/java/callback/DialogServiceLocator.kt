package callback

/** The success state of a status layout: the page's own content. */
class DialogServiceLocator : StatusProvider()
