-- Stands in for the company chat server's chat mute commands (ips:xmpp:mute): mute_chat and unmute_chat add the
-- listed chat jids to the user's muted chats or take them off, get_muted_chats answers with the list.
local st = require "util.stanza";

local muted = {};

module:hook("iq/self/ips:xmpp:mute:mute", function(event)
	local origin, stanza = event.origin, event.stanza;
	local user = origin.username.."@"..origin.host;
	local mute = stanza.tags[1];
	local command = mute:get_child_text("command");
	muted[user] = muted[user] or {};
	if command == "get_muted_chats" then
		local reply = st.reply(stanza):tag("muted_chats", { xmlns = "ips:xmpp:mute" });
		for chat in pairs(muted[user]) do reply:text_tag("jid", chat); end
		origin.send(reply);
		return true;
	end
	for chat in mute:childtags("jid") do
		muted[user][chat:get_text()] = command == "mute_chat" or nil;
	end
	origin.send(st.reply(stanza));
	return true;
end);
