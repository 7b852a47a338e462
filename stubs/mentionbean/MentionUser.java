// MentionEditText stand-in: a user that can be mentioned.
package mentionbean;

public class MentionUser {
    private final String id, name, avatar;

    public MentionUser(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String avatar() {
        return avatar;
    }
}
