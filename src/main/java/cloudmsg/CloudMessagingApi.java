package cloudmsg;

/**
 * The cloud-messaging API whose calls the callbacks answer.
 */
public class CloudMessagingApi {
}
