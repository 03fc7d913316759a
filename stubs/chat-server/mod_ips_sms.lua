-- Stands in for the company chat server's SMS gateway, the component sms.<host> the app sends SMS texts to
-- (<digits>@sms.<host>, with an ips:xmpp:chat:sms element naming the phone). The gateway hands each text on to the
-- phone with that number, which here is the account <digits>@<phone host> on this server (sms_phone_host).
local st = require "util.stanza";
local jid = require "util.jid";

local phone_host = module:get_option_string("sms_phone_host", "localhost");

module:hook("message/bare", function(event)
	local stanza = event.stanza;
	local number = jid.split(stanza.attr.to);
	if stanza.attr.type == "error" or not number then return true; end
	local text = st.clone(stanza);
	text.attr.to = number.."@"..phone_host;
	module:send(text);
	return true;
end);
