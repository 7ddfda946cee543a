(function(){window.quatavoApp=window.quatavoApp||{};})();
