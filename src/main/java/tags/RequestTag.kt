package tags

/** The tag a request carries through OkHttp; TokenInterceptor copies it onto the retried request. */
class RequestTag
