-- Stands in for the company chat server's presence services: the presence state a user sets (ips:xmpp:pss
-- commands) and the status note (ips:xmpp:psn) go out in that user's presence, the state as an ips:xmpp:xstat
-- element, to the colleagues online on the same host and to the user's own sessions; get_psn answers with a
-- user's note.
local st = require "util.stanza";

local states, notes = {}, {};

local function broadcast(origin)
	local user = origin.username.."@"..origin.host;
	local presence = st.presence({ from = origin.full_jid });
	if notes[user] then presence:text_tag("status", notes[user]); end
	if states[user] then
		presence:tag("xstat", { xmlns = "ips:xmpp:xstat" }):text_tag("state", states[user]):up();
	end
	for _, session in pairs(prosody.full_sessions) do
		if session.host == origin.host and session.presence then
			local copy = st.clone(presence);
			copy.attr.to = session.full_jid;
			session.send(copy);
		end
	end
end

module:hook("iq-set/self/ips:xmpp:pss:pss", function(event)
	local origin, stanza = event.origin, event.stanza;
	local user = origin.username.."@"..origin.host;
	local set;
	for command in stanza.tags[1]:childtags("command") do
		local text = command:get_text();
		if text:match("^set_") then
			set = text:sub(5);
		elseif text:match("^clear_") and states[user] == text:sub(7) then
			states[user] = nil;
		end
	end
	if set then states[user] = set; end
	origin.send(st.reply(stanza));
	broadcast(origin);
	return true;
end);

module:hook("iq/self/ips:xmpp:psn:psn", function(event)
	local origin, stanza = event.origin, event.stanza;
	local psn = stanza.tags[1];
	local command = psn:get_child_text("command");
	if command == "get_psn" then
		local note = notes[psn:get_child_text("jid")] or "";
		origin.send(st.reply(stanza):tag("psn_result", { xmlns = "ips:xmpp:psn" }):text_tag("note", note));
		return true;
	end
	notes[origin.username.."@"..origin.host] = command == "set_psn" and psn:get_child_text("note") or nil;
	origin.send(st.reply(stanza));
	broadcast(origin);
	return true;
end);
