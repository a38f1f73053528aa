package unnamed

/** Helper for Facebook Audience Network ads, handed to AdRepository; its callers use no members. */
class FacebookAdHelper
