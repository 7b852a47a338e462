package event

/** A phone country code was picked (stored in UserManager). */
class CountryCodeEvent
